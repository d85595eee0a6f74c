module Zoo
  class Animal
    def self.create
      new
    end

    def eat
      "food"
    end

    def sleep
      8
    end
  end
end
